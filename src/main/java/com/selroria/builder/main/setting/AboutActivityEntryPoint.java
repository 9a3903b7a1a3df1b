/*
 * Entry point that AboutActivity's generated component is cast to.
 */
package com.selroria.builder.main.setting;

public interface AboutActivityEntryPoint {
}
