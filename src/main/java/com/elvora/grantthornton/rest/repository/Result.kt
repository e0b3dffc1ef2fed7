/*
 * Outcome of a repository call: a possibly null body, or an exception.
 */
package com.elvora.grantthornton.rest.repository

sealed class Result<out T : Any?> {
    data class Success<out T : Any>(val data: T?) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
