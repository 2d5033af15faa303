package ru.zenrenix.www.core.data.usersource;

import io.reactivex.Observable;

import ru.zenrenix.www.core.data.database.entity.UserEntity;

/**
 * The driver logged in now.
 */
public interface UserSource {

    /** Only while a driver is logged in. */
    UserEntity getUser();

    Observable<UserEntity> observeUser();
}
