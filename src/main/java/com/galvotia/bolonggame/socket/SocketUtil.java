package com.galvotia.bolonggame.socket;

/**
 * 
 * @Description socket 工具类
 */
public class SocketUtil {

}
