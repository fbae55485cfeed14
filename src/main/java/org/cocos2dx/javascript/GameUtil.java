/*
 * Gatekeeper for native-to-JavaScript messages. send queues script strings in MessList until the
 * game reports it is running and visible, and otherwise posts them at once to the GL thread as
 * GRunnable. gameAlreadyRun and resume flush the queue in arrival order, and pause sends new
 * messages back to the queue. The static entry points call through mInstace, so getInstance must
 * have run first.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class GameUtil {

    private final static String TAG = "FBTEST";
    private static GameUtil mInstace = null;
    /**
     * Both flags start in the blocking state (not running, hidden), so any message sent early is
     * queued.
     */
    private static Boolean gameRuning = false;
    private static Boolean isHide = true;

    public static ArrayList<String> MessList = new ArrayList<>();

    public static GameUtil getInstance() {
        if (mInstace == null) {
            mInstace = new GameUtil();
        }
        return mInstace;
    }

    /**
     * Marks the game as running and visible, then flushes the messages queued so far.
     */
    public static void gameAlreadyRun(){
        Log.d(TAG, "GameUtil 收到游戏启动消息");
        gameRuning = true;

        isHide = false;
        mInstace.sendAllMess();
    }


    public boolean gameIsRun(){
        return gameRuning;
    }

    private void push(String str){
        MessList.add(str);
    }
    /**
     * The context from SDKWrapper is cast to AppActivity, so it must be that activity for
     * runOnGLThread to work.
     */
    private void toGame(String str){
        Context activiy = SDKWrapper.getInstance().getContext();
        GRunnable r = new GRunnable(str);
        ((AppActivity) activiy).runOnGLThread(r);
    }

    /**
     * A message goes straight to the game only when the game is running and not hidden.
     */
    public void send(String str){
        if(!gameRuning || isHide)
            MessList.add(str);
        else
            toGame(str);
    }

    /**
     * Messages are sent in insertion order, and the list is cleared only after all are posted.
     */
    private void sendAllMess(){
        Log.d(TAG, "GameUtil 发送所有缓存消息到game");
        int len = MessList.size();
        for(int i=0;i<len;i++){
            toGame(MessList.get(i));
        }
        MessList.clear();
    }

    /**
     * Visibility alone does not flush: queued messages wait until gameAlreadyRun has set
     * gameRuning.
     */
    public static void resume(){
        isHide = false;
        if(gameRuning)
            mInstace.sendAllMess();
        Log.d(TAG, "GameUtil isHide = false");
    }
    public static void pause(){
        isHide = true;
        Log.d(TAG, "GameUtil isHide = true");
    }
}
