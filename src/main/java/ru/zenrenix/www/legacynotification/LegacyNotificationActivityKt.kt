package ru.zenrenix.www.legacynotification
