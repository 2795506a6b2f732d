package com.ralrator.lexiaotu.layer.dlayer.secret.join

import java.io.Serializable
import java.util.Stack

/**
 * Pictures handed to the preview page: file paths and their names, index for index.
 */
class IDInfo(
    val pathStack: Stack<String>,
    val nameStack: Stack<String>
) : Serializable
