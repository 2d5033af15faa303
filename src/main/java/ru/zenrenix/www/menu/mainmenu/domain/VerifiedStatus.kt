/*
 * Moderation state of verification: off, in progress, or succeeded.
 */
package ru.zenrenix.www.menu.mainmenu.domain

enum class VerifiedStatus {
    MODERATION_OFF,
    ON_MODERATION,
    MODERATION_SUCCESS
}
