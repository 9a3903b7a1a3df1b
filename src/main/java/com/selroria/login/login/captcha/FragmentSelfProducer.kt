package com.selroria.login.login.captcha

/**
 * Supplies the fragment itself as the view model owner.
 */
class FragmentSelfProducer(
    private val fragment: CaptchaLoginFragment,
): () -> CaptchaLoginFragment {

    /**
     * Scopes the view models to this fragment rather than its activity.
     */
    override fun invoke(): CaptchaLoginFragment = fragment
}
