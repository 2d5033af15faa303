/*
 * Pairs a candidate photo number with its sending state.
 */
package ru.zenrenix.www.Storage.Candidate

data class CandidatePhoto(val number: Int, val state: SendingPhotoState)
