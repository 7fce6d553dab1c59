/*
 * Holds four string constants in a companion object, each produced by StringDecoder.decode when
 * the companion is initialized.
 */
package unnamed

import com.obraren.step_obraren.StringDecoder

interface Constants {

    companion object Holder {
        val constantOne: String = StringDecoder.decode("")
        val constantTwo: String = StringDecoder.decode("")
        val constantThree: String = StringDecoder.decode("")
        val value: String = StringDecoder.decode("")
    }

}
