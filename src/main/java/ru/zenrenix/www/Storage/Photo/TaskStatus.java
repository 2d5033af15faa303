package ru.zenrenix.www.Storage.Photo;

/** Where a photo task stands; see PhotoTask. */
public enum TaskStatus {
    WaitingExecution, Execution, WaitingSend, NeedSend, Sending, WaitingConfirm, Exception
}
