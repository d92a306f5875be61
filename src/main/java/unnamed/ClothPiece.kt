package unnamed

import java.io.File

/** One slot of a cloth and the picture file that the skeleton shows in it. */
data class ClothPiece(val slot: String, val file: File)
