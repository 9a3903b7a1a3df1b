package com.selroria.builder.main.me;

// Component interface for MeFragment; it declares no injections.
public interface MeFragmentEntryPoint {
}
