package com.selroria.basic.base;

/**
 * 懒加载 Fragment 基类
 */
public abstract class BaseLazyFragment<VB extends w3.a_2> extends BaseFragment<VB> {
  public boolean lazyLoaded;

  public BaseLazyFragment(m8.c_2 inflate) {
    super(inflate);
  }

  public abstract void loadData();

  /**
   * Runs loadData at most once until w() clears the flag, and never while o() returns true.
   */
  @Override
  public final void A() {
    super.A();
    if (!lazyLoaded && !o()) {
      loadData();
      // Set only after loadData returns, so if loadData throws, the next A() tries again.
      lazyLoaded = true;
    }
  }

  @Override
  public final void w() {
    super.w();
    // Cleared after super.w(), so the next A() loads again.
    lazyLoaded = false;
  }
}
