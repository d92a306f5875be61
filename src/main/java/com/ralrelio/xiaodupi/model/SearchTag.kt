/*
 * Pairs a tag string with a flag that defaults to false.
 */
package com.ralrelio.xiaodupi.model

data class SearchTag(val tag: String, val isSearch: Boolean = false)
