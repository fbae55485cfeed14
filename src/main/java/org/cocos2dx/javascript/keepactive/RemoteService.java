package org.cocos2dx.javascript.keepactive;

import android.app.Service;

/**
 * LocalService's partner, in the ":remote" process (see the manifest): it keeps LocalService alive
 * the same way.
 */
public class RemoteService extends LocalService {

    @Override
    protected Class<? extends Service> partner() {
        return LocalService.class;
    }
}
