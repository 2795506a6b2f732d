/*
 * Pairs a group label with the Cloned entries shown under it.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman.join

import com.ralrator.lexiaotu.external.sql.Cloned

class DataInfo(
    val code: String,
    val list: ArrayList<Cloned>
) {

}
