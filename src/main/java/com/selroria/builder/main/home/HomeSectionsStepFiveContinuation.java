/*
 * Resumes a suspended getKnowledgeList call: t records the incoming value and re-enters
 * getKnowledgeList with null first and itself last.
 */
package com.selroria.builder.main.home;

// Continuation state of HomeRepository.getKnowledgeList.
public final class HomeSectionsStepFiveContinuation extends e8.c_2 {

    final HomeRepository this$0;

    Object result;

    Object L$0;

    int label;

    public HomeSectionsStepFiveContinuation(HomeRepository homeRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = homeRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getKnowledgeList(null, this);
    }
}
