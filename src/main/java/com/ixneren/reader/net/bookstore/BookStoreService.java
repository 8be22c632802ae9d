/*
 * Retrofit interface that lists the store endpoints the Request classes in this package call from
 * loadDataFromNetwork. An @Path argument replaces the matching {name} segment of the URL, an
 * @Query argument is added as a query parameter, and an @Body value is serialized as the request
 * body. Each method returns its caller's nested Response type, which Retrofit fills from the
 * reply. Because the methods are declared synchronously, a call blocks until the reply is parsed
 * or an exception is thrown.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.readerapi.beans.PostCommentBody;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BookStoreService {
    @GET("/api.bookstore.example/v2/bookstore/merge")
    BookStoreRequest.Response getBookStoreData(@Query("app_key") String appKey);

    @GET("/api.bookstore.example/v1/recommend/hand_2")
    BookListRequest.Response getBookListData(@Query("type") String type, @Query("app_key") String appKey, @Query("page") int page);

    @GET("/api.bookstore.example/v2/bookstore/book/{book_id}/chapter/end")
    BookEndRequest.Response getEndData(@Path("book_id") String bookId, @Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/book/rank/merge")
    BookRankRequest.Response getRankData(@Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/book/rank")
    BookRankDetailsReqeust.Response getRankDetailsData(@Query("app_key") String appKey, @Query("type") int type, @Query("site") int site, @Query("page") int page);

    @GET("/api.bookstore.example/v2/book/search/hot")
    SearchHotRequest.Response getHotData(@Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/bookstore/free")
    FreeBookHomeRequest.Response getFreeData(@Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/book/{book_id}")
    BookDetailsRequest.Response getBookDetailsData(@Path("book_id") String bookId, @Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/book/{book_id}/comment")
    BookDetailsCommentRequest.Response getBookDetailsComment(@Path("book_id") String bookId, @Query("app_key") String appKey, @Query("page") int page);

    /**
     * The uid is an int path segment, status is sent as a String query value, and page is an int.
     */
    @GET("/api.bookstore.example/v2/user/{uid}/book")
    PersonalProducationRequest.Response getProducationData(@Path("uid") int uid, @Query("app_key") String appKey, @Query("status") String status, @Query("page") int page);

    @GET("/api.bookstore.example/v2/user/{uid}/shelf")
    BookShelfForPhpRequest.Response getPersonalShelfData(@Path("uid") int uid, @Query("app_key") String appKey);

    @GET("/api.bookstore.example/v2/user/{user_id}/comment")
    GetPersonalCommentRequest.Response getPersonalCommentData(@Path("user_id") int user_id, @Query("app_key") String appKey, @Query("page") int page);

    @GET("/api.bookstore.example/v2/user/{user_id}")
    PersonalInfoRequest.Response getPerosnalInfo(@Path("user_id") int user_id, @Query("app_key") String appKey);

    /**
     * The argument named site fills the {site} segment, and ClassifyRequest passes its type field
     * here.
     */
    @GET("/api.bookstore.example/v2/book/category/{site}")
    ClassifyRequest.Response getClassifyData(@Path("site") String site, @Query("app_key") String appKey);

    /**
     * The parameter order, with book_free between category_1 and category_2, must match the call
     * in BookClassifySearchRequest, because every filter is an int and a mismatch would not be
     * caught by the compiler.
     */
    @GET("/api.bookstore.example/v2/book")
    BookClassifySearchRequest.Response getClassifySearch(@Query("app_key") String appKey, @Query("site") int site, @Query("category_1") int category_1, @Query("book_free") int book_free, @Query("category_2") int category_2, @Query("sort_type") int sort_type, @Query("page") int page);

    @GET("/api.bookstore.example/v2/book/{book_id}/comment/{comment_id}")
    CommentDetailsRequest.Response getCommentItemDetails(@Path("book_id") String book_id, @Path("comment_id") int comment_id, @Query("app_key") String appKey, @Query("page") int page);

    /**
     * Unlike the GET methods, the two POST methods carry no app_key query parameter; apart from
     * the book id path segment, only the PostCommentBody is sent.
     */
    @POST("/api.bookstore.example/v2/book/{book_id}/comment")
    PostCommentRequest.Response postComment(@Path("book_id") String book_id, @Body PostCommentBody body);

    /**
     * Uses the same body type as postComment and adds a comment_id path segment under the same
     * book path.
     */
    @POST("/api.bookstore.example/v2/book/{book_id}/comment/{comment_id}")
    PostBookRecommentRequest.Response postRecomment(@Path("book_id") String book_id, @Path("comment_id") int comment_id, @Body PostCommentBody body);
}
