package ru.zenrenix.www.interfaces;

/** Hears the result of a request: a code of the sender's and what came with it. */
public interface ResultListener {
    void onResult(int resultCode, Object result);
}
