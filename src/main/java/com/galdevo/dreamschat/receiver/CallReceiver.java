/*
 * Handles an incoming-call broadcast. Once the chat client has a prior login, it reads the caller
 * and call type from the intent extras and opens the matching video or voice call screen.
 */
package com.galdevo.dreamschat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.galdevo.dreamschat.presentation.chat.VideoCallActivity;
import com.galdevo.dreamschat.presentation.chat.VoiceCallActivity;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        // Without a prior login the broadcast is dropped, with no screen opened and nothing
        // logged.
        if(!EMClient.getInstance().isLoggedInBefore()) { return; }
        
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // A type other than video or voice opens no screen, but the receipt is still logged.
        if ("video".equals(type)){
            VideoCallActivity.start(context,from,true,true);
        }else if("voice".equals(type)){
            VoiceCallActivity.start(context,from,true,true);
        }
      	
        EMClient.getInstance().callManager().getIncomingCallBroadcastAction();
        EMLog.d("CallReceiver", "app received a incoming call");
	}

}
