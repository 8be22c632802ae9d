/*
 * Packet type whose payload is a TouchSetting; it only binds the generic parameter.
 */
package cn.selvilix.streaming.data;

public class TouchSettingPacket extends ProtocolPacket<TouchSetting> {
}
