/*
 * Intent that checks a project and loads its modules.
 */
package com.selroria.builder.main.app

import com.selroria.common.business.org.Project

data class ChangeProject(val project: Project) : AppAction
