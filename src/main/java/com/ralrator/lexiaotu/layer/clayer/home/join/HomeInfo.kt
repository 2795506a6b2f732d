/*
 * Holds an integer icon together with title and value strings.
 */
package com.ralrator.lexiaotu.layer.clayer.home.join

class HomeInfo(
    val icon:Int,
    val title:String,
    val value:String
)
