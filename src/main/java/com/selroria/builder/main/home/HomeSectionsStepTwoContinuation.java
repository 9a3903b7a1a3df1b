/*
 * Resumes a suspended loadTodoPage call: t records the incoming value and re-enters loadTodoPage
 * with itself.
 */
package com.selroria.builder.main.home;

// Continuation state of HomeRepository.loadTodoPage.
public final class HomeSectionsStepTwoContinuation extends e8.c_2 {

    final HomeRepository this$0;

    Object result;

    int label;

    public HomeSectionsStepTwoContinuation(HomeRepository homeRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = homeRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTodoPage(this);
    }
}
