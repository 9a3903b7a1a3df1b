package com.selroria.builder.main.app;

/**
 * Declares no members; Hilt_AppFragment casts the result of generatedComponent() to this type once per instance.
 */
public interface AppFragmentEntryPoint {
}
