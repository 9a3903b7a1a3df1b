/*
 * Resumes a suspended getKnowledgeCatalogs call: t records the incoming value and re-enters
 * getKnowledgeCatalogs with itself.
 */
package com.selroria.builder.main.home;

// Continuation state of HomeRepository.getKnowledgeCatalogs.
public final class HomeSectionsStepOneContinuation extends e8.c_2 {

    final HomeRepository this$0;

    Object result;

    int label;

    public HomeSectionsStepOneContinuation(HomeRepository homeRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = homeRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getKnowledgeCatalogs(this);
    }
}
