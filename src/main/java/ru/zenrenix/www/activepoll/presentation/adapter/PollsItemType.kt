/*
 * Single view type for the poll list adapter, with one constant.
 */
package ru.zenrenix.www.activepoll.presentation.adapter

enum class PollsItemType {
    POLLS
}
