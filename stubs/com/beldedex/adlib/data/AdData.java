// Stand-in for com.beldedex.adlib.data.AdData (the MJ ad SDK under a scrambled root, not served): one ad's data (none is ever loaded).
package com.beldedex.adlib.data;

public class AdData {
}
