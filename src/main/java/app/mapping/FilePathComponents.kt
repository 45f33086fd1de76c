package app.mapping

import java.io.File

/** A path split by [ResponseMapper.toComponents]: its root and the segments after it. */
data class FilePathComponents(val root: File, val segments: List<File>)
