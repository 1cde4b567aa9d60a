/*
 * Bundles one page of items of any type with the Page metadata describing it.
 */
package com.prividor.tc.bean

data class PageListResult<T>(val list: List<T>,
																						val page: Page)
