package ru.zenrenix.www.core.presentation.file

/**
 * The kind of media a content URI points at.
 */
enum class MediaType {
    AUDIO
}
