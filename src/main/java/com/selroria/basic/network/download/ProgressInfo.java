/*
 * Empty marker type with no members; ProgressData implements it.
 */
package com.selroria.basic.network.download;

public interface ProgressInfo {}
