package com.selroria.builder.main.home;

/**
 * Declares no members; Hilt_HomeFragment casts the result of generatedComponent() to this type once per instance.
 */
public interface HomeFragmentEntryPoint {
}
