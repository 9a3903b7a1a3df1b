package com.selroria.basic.base;

/**
 * 懒加载 Fragment 基类
 */
public abstract class BaseLazyFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> {
  public boolean lazyLoaded;

  public BaseLazyFragment(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
    super(inflate);
  }

  public abstract void loadData();

  /**
   * Runs loadData at most once until onDestroyView clears the flag, and never while hidden.
   */
  @Override
  public final void onResume() {
    super.onResume();
    if (!lazyLoaded && !isHidden()) {
      loadData();
      // Set only after loadData returns, so if loadData throws, the next onResume tries again.
      lazyLoaded = true;
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView(), so the next onResume loads again.
    lazyLoaded = false;
  }
}
