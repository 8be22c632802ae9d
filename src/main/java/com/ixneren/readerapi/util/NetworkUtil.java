package com.ixneren.readerapi.util;

public class NetworkUtil {
}
