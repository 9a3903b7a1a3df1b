/*
 * An AppStateMarker whose only payload is the checked Project.
 */
package com.selroria.builder.main.app

import com.selroria.common.business.org.Project

data class CheckedProjectSuccess(val project: Project) : AppStateMarker
