/*
 * Resumes a suspended fetchProjects call: t records the incoming value and re-enters fetchProjects
 * with itself.
 */
package com.selroria.builder.main.app;

// Continuation state of AppRepository.fetchProjects.
public final class AppSectionsStepTwoContinuation extends e8.c_2 {

    final AppRepository this$0;

    Object result;

    int label;

    public AppSectionsStepTwoContinuation(AppRepository appRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = appRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchProjects(this);
    }
}
