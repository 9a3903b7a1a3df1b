/*
 * Page state that holds an error message and prints it as Error(error=...).
 */
package com.selroria.basic.base

data class ErrorState(val error: String) : PageStateMarker {
    override fun toString(): String = "Error(error=$error)"
}
