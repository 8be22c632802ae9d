/*
 * Response that wraps the list of discover-page banners in data.
 */
package com.ixneren.reader.model;

import java.util.List;

public class DiscoverData extends BaseBean{
    public List<DiscoverBanner> data;
}
