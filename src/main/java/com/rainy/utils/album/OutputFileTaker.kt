/*
 * A mutable holder for an optional output File, which stays null until it is set.
 */
package com.rainy.utils.album

import java.io.File

class OutputFileTaker(var file: File? = null)
