/*
 * Packet type whose payload is a VideoInfo; it only binds the generic parameter.
 */
package cn.selvilix.streaming.data;

public class VideoInfoPacket extends ProtocolPacket<VideoInfo> {
}
