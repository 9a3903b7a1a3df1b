/*
 * Carries StartupLogoRepository.fetchStartupLogo's suspended state between resumptions: label is
 * the resume point, result is the value it resumes with, and savedLocal0 holds a local kept across
 * the suspension.
 */
package com.selroria.builder.main;

public final class MainContinuation extends e8.c_2 {
    int label;
    Object result;
    final StartupLogoRepository outerInstance;
    Object savedLocal0;

    public MainContinuation(StartupLogoRepository startupLogoRepository, e8.c_2 continuation) {
        super(continuation);
        this.outerInstance = startupLogoRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerInstance.fetchStartupLogo(null, this);
    }
}
