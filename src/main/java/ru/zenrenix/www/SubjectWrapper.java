package ru.zenrenix.www;

import java.util.List;

/** An answer of the payment gateway: whether it succeeded, and the list it gave. */
public class SubjectWrapper {
    private final boolean success;
    private final List<?> list;

    public SubjectWrapper(boolean success, List<?> list) {
        this.success = success;
        this.list = list;
    }

    public boolean getSuccess() {
        return success;
    }

    public List<?> getList() {
        return list;
    }
}
