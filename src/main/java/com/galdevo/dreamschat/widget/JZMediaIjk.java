package com.galdevo.dreamschat.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the video rows hand to JzVideoView.setUp. It plays through the platform's
 * MediaPlayer, the engine jzvd itself ships; the ijkplayer engine the name refers to is not
 * available.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
