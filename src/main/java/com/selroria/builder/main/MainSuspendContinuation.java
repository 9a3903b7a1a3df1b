/*
 * Carries MainViewModel.downloadLogo's suspended state between resumptions: label is the resume
 * point, result is the resumed value, and the six spill fields hold locals that must survive each
 * suspension.
 */
package com.selroria.builder.main;

public final class MainSuspendContinuation extends e8.c_2 {
    Object spill0, spill1, spill2, spill3, spill4, spill5;
    int label;
    final MainViewModel outerInstance;
    Object result;

    public MainSuspendContinuation(MainViewModel mainViewModel, e8.c_2 continuation) {
        super(continuation);
        this.outerInstance = mainViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.downloadLogo(this.outerInstance, null, null, this);
    }
}
