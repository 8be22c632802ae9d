/*
 * Response type whose payload is a HubInfo; it only binds the generic parameter.
 */
package cn.selvilix.streaming.data;

public class HubInfoResponse extends Response<HubInfo> {
}
