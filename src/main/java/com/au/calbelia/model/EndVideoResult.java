package com.au.calbelia.model;

import java.io.Serializable;

/**
 * 视频结束后的结果（由消息内容解析）
 */
public class EndVideoResult implements Serializable
{
    private static final long serialVersionUID = 1L;
}
