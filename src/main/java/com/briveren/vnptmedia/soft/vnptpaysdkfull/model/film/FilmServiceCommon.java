/*
 * Wraps a film-ticket web service in static methods that each sign a request object, post it as
 * JSON and return the raw reply text. Every network method joins the request's action, version,
 * partnerId and serviceCode, plus any call-specific ids and the key from HidingUtil, with "|". It
 * stores the WalletUtils.sha256Hex digest of that string on the request as its secure code, then
 * serializes the request with Jackson. The body goes out through a new Apache HttpClient with
 * 30-second limits, and the client is shut down in a finally block after the reply has been read.
 * Callers get the body string, the text "Did not work!" when the entity has no content stream, or
 * null after any exception. The class also holds sample JSON replies and two id-to-label tables,
 * and none of the request methods read them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.common.log.Logger;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * Every member is static, so the class works as a namespace and is never instantiated here. Each
 * request method creates and discards its own HttpClient, ObjectMapper and HidingUtil objects. As
 * a result, concurrent calls share only the static fields, and the sample strings among those are
 * public and reassignable.
 */
public class FilmServiceCommon {
    /**
     * Fully qualified class name, passed as the tag argument of every Logger.log call in this
     * class so its log lines can be grouped.
     */
    public static final String TAG = FilmServiceCommon.class.getName();
    /**
     * Sample confirm-order reply. It has an envelope of errorCode "101", errorDescription and
     * secureCode, plus a confirmOrderResponse whose result carries invoice_no, ticket_code,
     * payment_code, created_at, confirmed_at and a qr_code image address. The field is public,
     * static and not final, so any code can replace it. It shares its name with the confirmOrder
     * method, which Java permits because a field access and a method call are resolved separately.
     */
    public static String confirmOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"confirmOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"ticket_code\": \"TE853220\",\n" +
            "            \"payment_code\": \"123456789\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"confirmed_at\": \"2018-06-22 14:18:39\",\n" +
            "            \"qr_code\": \"https://s3img.vcdn.vn/123phim/2018/06/20180622141713079281-eb5826.jpg\"\n" +
            "        }\n" +
            "    }\n" +
            "}";
    /**
     * Sample create-order reply in the same envelope as confirmOrder. Its result has invoice_no,
     * created_at, expired_at (fifteen minutes after created_at in this sample), price_before and
     * price_after. Both prices are 45000, so the difference between them is 0 here. The same
     * invoice_no value also appears in the confirmOrder sample, and the createOrder method shares
     * this field's name.
     */
    public static String createOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"createOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"expired_at\": \"2018-06-22 14:32:13\",\n" +
            "            \"price_before\": 45000,\n" +
            "            \"price_after\": 45000\n" +
            "        }\n" +
            "    }\n" +
            "}";
    /**
     * Sample film-list reply whose getListFilmResponse.result is an array of three film objects.
     * Each entry mixes numbers (film_id, film_age, film_duration, status_id, total_rating,
     * avg_point), a decimal imdb_point and a boolean has_session with string fields for names,
     * links, images, category, language, version and description. Two entries have has_session
     * true and one has false. film_category packs several labels into one comma-separated string,
     * so a reader wanting single labels has to split it.
     */
    public static String getListFilm = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListFilmResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"film_id\": 1631,\n" +
            "                \"film_name\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ - Jurassic World: Fallen Kingdom (C13)\",\n" +
            "                \"film_name_en\": \"Jurassic World: Fallen Kingdom\",\n" +
            "                \"film_name_vn\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1631-lich-chieu-the-gioi-khung-long-vuong-quoc-sup-do.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15283376537341.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15282977525863.jpg\",\n" +
            "                \"film_age\": 13,\n" +
            "                \"film_director\": \"J.A. Bayona\",\n" +
            "                \"film_country\": \"Tây Ban Nha, Mỹ\",\n" +
            "                \"film_category\": \"Hành động,viễn tưởng,phiêu lưu\",\n" +
            "                \"film_duration\": 128,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Tất cả những yếu tố kỳ diệu, phiêu lưu, hồi hộp cùng với một trong những thương hiệu nổi tiếng và thành công nhất lịch sự điện ảnh, sự kiện này là một bước chuyển mình về hình ảnh cho thấy sự trở lại của các nhân vật được yêu thích và các loài khủng long đầy cảm hứng và đáng sợ hơn bao giờ hết. Chào mừng đến với Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"media_id\": \"whixKrf1M_k\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 8.2,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1761,\n" +
            "                \"film_name\": \"Biệt Đội Cún Cưng - Show Dogs\",\n" +
            "                \"film_name_en\": \"Show Dogs\",\n" +
            "                \"film_name_vn\": \"Biệt đội cún cưng\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1761-biet-doi-cun-cung-showdogs.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/05/biet-doi-cun-cung-show-dogs-15274747310384.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/biet-doi-cun-cung-show-dogs-15280997406493.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Raja Gosnell\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Phiêu lưu,Hài,Gia đình\",\n" +
            "                \"film_duration\": 92,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Max – một chú chó cảnh sát và cộng sự là con người đang điều tra về một nhóm tội phạm. Chúng lợi dụng 1 chương trình về chó để thực hiện phi vụ phi pháp của minh. Liệu Max và các cộng sự có phá được vụ án khó nhằn này? Liệu chuyện gì sẽ xảy ra?\",\n" +
            "                \"media_id\": \"w5G0caWE7p8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 2.8,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1764,\n" +
            "                \"film_name\": \"Ngôi Nhà Quỷ Ám - Wraith\",\n" +
            "                \"film_name_en\": \"Wraith\",\n" +
            "                \"film_name_vn\": \"Ngôi Nhà Quỷ Ám\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1764-ngoi-nha-quy-am-wraith.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086300513.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086476518.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Michael O. Sajbel\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Kinh dị\",\n" +
            "                \"film_duration\": 99,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Sau một loại hiện tượng kỳ lạ xảy ra trong ngôi nhà mình, gia đình Lukens bắt đầu tìm kiếm nguyên nhân bằng cách cố gắng giao tiếp với một linh hồn bên kia thế giới. Nhưng mọi cố gắng của họ đều vô vọng\",\n" +
            "                \"media_id\": \"aDWF3YfmAb8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 3.8,\n" +
            "                \"has_session\": false,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";
    /**
     * Sample session-list reply, wrapped in getListSessionCombineResponse. Because of the Str
     * suffix, this field's name differs from the getListSession method. result holds eleven
     * sessions, and all of them have film_id 1653, p_cinema_id 16, version_id 2 and location_id 1.
     * They spread over cinema_id 169 and 97. Each session repeats its cinema's details in a nested
     * cinema_info whose cinema_id and p_cinema_id equal the outer values, and whose coordinates
     * are strings rather than numbers.
     */
    public static String getListSessionStr = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListSessionCombineResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"session_id\": 367693813,\n" +
            "                \"session_time\": \"2018-06-22 14:40:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723126,\n" +
            "                \"session_time\": \"2018-06-22 15:45:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693814,\n" +
            "                \"session_time\": \"2018-06-22 15:50:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693815,\n" +
            "                \"session_time\": \"2018-06-22 17:15:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723127,\n" +
            "                \"session_time\": \"2018-06-22 18:20:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693816,\n" +
            "                \"session_time\": \"2018-06-22 18:25:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723128,\n" +
            "                \"session_time\": \"2018-06-22 20:55:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693817,\n" +
            "                \"session_time\": \"2018-06-22 21:00:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693823,\n" +
            "                \"session_time\": \"2018-06-22 21:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": false,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 328,\n" +
            "                \"room_name\": \"RẠP 6\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693818,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723129,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * Sample ticket-type reply: getListTicketTypeResponse.result lists three areas with area_id 2,
     * 3 and 4. Each carries a type_code, a type_price, a type_max of 10 and area_name,
     * area_name_en and type_name labels. The prices are 50000, 50000 and 100000, so the area 4
     * type costs twice either of the others. type_code is a JSON string, so leading zeros such as
     * the first character of "0101" survive parsing, which they would not as a number.
     */
    public static String getListTicketType = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"errorDescription\":\"Giao dịch thành công\",\n" +
            "   \"secureCode\":\"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "   \"getListTicketTypeResponse\":{\n" +
            "      \"result\":[\n" +
            "         {\n" +
            "            \"area_id\":2,\n" +
            "            \"area_name\":\"Thường\",\n" +
            "            \"area_name_en\":\"Standard\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0101\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Standard 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":3,\n" +
            "            \"area_name\":\"VIP\",\n" +
            "            \"area_name_en\":\"VIP\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0102\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult VIP 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":4,\n" +
            "            \"area_name\":\"Couple\",\n" +
            "            \"area_name_en\":\"Couple\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0104\",\n" +
            "            \"type_price\":100000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Couple Pack 2D\"\n" +
            "         }\n" +
            "      ]\n" +
            "   }\n" +
            "}";
    /**
     * Sample location reply with a different envelope from the others. description and createDate
     * stand where errorDescription would be, there is no response wrapper object, and the
     * locations array sits at the top level. It lists 37 entries whose location_id values cover 1
     * through 37 exactly once each, but not in id order, so entries must be found by id, not by
     * position. Coordinates are JSON numbers here. The secureCode differs from the one repeated in
     * the other four samples.
     */
    public static String getLocation = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"description\":\"thành công\",\n" +
            "   \"createDate\":\"20180529110118\",\n" +
            "   \"secureCode\":\"061cba11b98dfcfeb690bbebf0ff55c1efd54e5c213d9156806b21d42b5274f0\",\n" +
            "   \"locations\":[\n" +
            "      {\n" +
            "         \"location_id\":1,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Hồ Chí Minh\",\n" +
            "         \"latitude\":10.779466,\n" +
            "         \"longitude\":106.699922\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":2,\n" +
            "         \"location_name\":\"Bưu Điện Hà Nội\",\n" +
            "         \"city_name\":\"Hà Nội\",\n" +
            "         \"latitude\":21.026896,\n" +
            "         \"longitude\":105.853689\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":3,\n" +
            "         \"location_name\":\"Bưu Điện Đà Nẵng\",\n" +
            "         \"city_name\":\"Đà Nẵng\",\n" +
            "         \"latitude\":16.071424,\n" +
            "         \"longitude\":108.224835\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":18,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bến Tre\",\n" +
            "         \"city_name\":\"Bến Tre\",\n" +
            "         \"latitude\":10.241016,\n" +
            "         \"longitude\":106.376961\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":29,\n" +
            "         \"location_name\":\"Bưu điện Cà Mau\",\n" +
            "         \"city_name\":\"Cà Mau\",\n" +
            "         \"latitude\":9.177273,\n" +
            "         \"longitude\":105.150619\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":17,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bắc Giang\",\n" +
            "         \"city_name\":\"Bắc Giang\",\n" +
            "         \"latitude\":21.274644,\n" +
            "         \"longitude\":106.196305\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":23,\n" +
            "         \"location_name\":\"Bưu điện thành phố Bảo Lộc\",\n" +
            "         \"city_name\":\"Bảo Lộc\",\n" +
            "         \"latitude\":11.538349,\n" +
            "         \"longitude\":107.8178788\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":5,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Đồng Nai\",\n" +
            "         \"city_name\":\"Biên Hoà\",\n" +
            "         \"latitude\":10.955697,\n" +
            "         \"longitude\":106.814206\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":7,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Dương\",\n" +
            "         \"city_name\":\"Bình Dương\",\n" +
            "         \"latitude\":10.981331,\n" +
            "         \"longitude\":106.667294\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":16,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Buôn Ma Thuột\",\n" +
            "         \"city_name\":\"Buôn Ma Thuột\",\n" +
            "         \"latitude\":12.693211,\n" +
            "         \"longitude\":108.053173\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":10,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình Cần Thơ\",\n" +
            "         \"city_name\":\"Cần Thơ\",\n" +
            "         \"latitude\":10.017687,\n" +
            "         \"longitude\":105.76654\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":36,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Gia Lai\",\n" +
            "         \"city_name\":\"Gia Lai\",\n" +
            "         \"latitude\":13.974891,\n" +
            "         \"longitude\":107.993229\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":9,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Quảng Ninh\",\n" +
            "         \"city_name\":\"Hạ Long\",\n" +
            "         \"latitude\":20.952101,\n" +
            "         \"longitude\":107.086089\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":37,\n" +
            "         \"location_name\":\"Bưu điện Tỉnh Hà Tĩnh\",\n" +
            "         \"city_name\":\"Hà Tĩnh\",\n" +
            "         \"latitude\":18.3395857,\n" +
            "         \"longitude\":105.8928137\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":35,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Hải Dương\",\n" +
            "         \"city_name\":\"Hải Dương\",\n" +
            "         \"latitude\":20.3814981,\n" +
            "         \"longitude\":105.854416\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":4,\n" +
            "         \"location_name\":\"Bưu Điện Hải Phòng\",\n" +
            "         \"city_name\":\"Hải Phòng\",\n" +
            "         \"latitude\":20.863935,\n" +
            "         \"longitude\":106.681908\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":30,\n" +
            "         \"location_name\":\"Bưu điện Hậu Giang\",\n" +
            "         \"city_name\":\"Hậu Giang\",\n" +
            "         \"latitude\":9.7858421,\n" +
            "         \"longitude\":105.5765767\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":13,\n" +
            "         \"location_name\":\"Đài Phát thanh Truyền hình Huế\",\n" +
            "         \"city_name\":\"Huế\",\n" +
            "         \"latitude\":16.462962,\n" +
            "         \"longitude\":107.595924\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":27,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Kiên Giang\",\n" +
            "         \"city_name\":\"Kiên Giang\",\n" +
            "         \"latitude\":9.984281,\n" +
            "         \"longitude\":105.102439\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":14,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Long Xuyên\",\n" +
            "         \"latitude\":10.387781,\n" +
            "         \"longitude\":105.432832\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":34,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Nam Định\",\n" +
            "         \"city_name\":\"Nam Định\",\n" +
            "         \"latitude\":20.4246466,\n" +
            "         \"longitude\":106.1739215\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":6,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình tỉnh Khánh Hòa\",\n" +
            "         \"city_name\":\"Nha Trang\",\n" +
            "         \"latitude\":12.234318,\n" +
            "         \"longitude\":109.197239\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":20,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình, tp. Ninh Bình, Ninh Bình, Việt Nam\",\n" +
            "         \"city_name\":\"Ninh Bình\",\n" +
            "         \"latitude\":20.26466,\n" +
            "         \"longitude\":105.968465\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":8,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Thuận\",\n" +
            "         \"city_name\":\"Phan Thiết\",\n" +
            "         \"latitude\":10.928069,\n" +
            "         \"longitude\":108.110052\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":12,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bình Định\",\n" +
            "         \"city_name\":\"Quy Nhơn\",\n" +
            "         \"latitude\":13.776357,\n" +
            "         \"longitude\":109.22737\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":31,\n" +
            "         \"location_name\":\"Bưu điện Tây Ninh\",\n" +
            "         \"city_name\":\"Tây Ninh\",\n" +
            "         \"latitude\":11.313842,\n" +
            "         \"longitude\":106.097304\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":21,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình\",\n" +
            "         \"city_name\":\"Thái Bình\",\n" +
            "         \"latitude\":20.459591,\n" +
            "         \"longitude\":106.353836\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":15,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thái Nguyên\",\n" +
            "         \"city_name\":\"Thái Nguyên\",\n" +
            "         \"latitude\":21.600567,\n" +
            "         \"longitude\":105.844798\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":33,\n" +
            "         \"location_name\":\"Bưu Điện Thanh Hóa\",\n" +
            "         \"city_name\":\"Thanh Hóa\",\n" +
            "         \"latitude\":19.8082585,\n" +
            "         \"longitude\":105.7749456\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":25,\n" +
            "         \"location_name\":\"Đài phát thanh truyền hình Trà Vinh\",\n" +
            "         \"city_name\":\"Trà Vinh\",\n" +
            "         \"latitude\":9.951042,\n" +
            "         \"longitude\":106.342537\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":32,\n" +
            "         \"location_name\":\"Bưu điện Tuyên Quang\",\n" +
            "         \"city_name\":\"Tuyên Quang\",\n" +
            "         \"latitude\":21.81744,\n" +
            "         \"longitude\":105.2049493\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":19,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Phú Thọ\",\n" +
            "         \"city_name\":\"Việt Trì\",\n" +
            "         \"latitude\":21.320496,\n" +
            "         \"longitude\":105.410258\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":22,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thành Phố Vinh\",\n" +
            "         \"city_name\":\"Vinh\",\n" +
            "         \"latitude\":18.67003,\n" +
            "         \"longitude\":105.682982\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":28,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Vĩnh Long\",\n" +
            "         \"city_name\":\"Vĩnh Long\",\n" +
            "         \"latitude\":10.2550873,\n" +
            "         \"longitude\":105.9708758\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":11,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Bà Rịa Vũng Tàu\",\n" +
            "         \"city_name\":\"Vũng Tàu\",\n" +
            "         \"latitude\":10.491727,\n" +
            "         \"longitude\":107.184629\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":26,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Yên Bái\",\n" +
            "         \"city_name\":\"Yên Bái\",\n" +
            "         \"latitude\":21.707794,\n" +
            "         \"longitude\":104.884159\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":24,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Lâm Đồng\",\n" +
            "         \"city_name\":\"Đà Lạt\",\n" +
            "         \"latitude\":11.934993,\n" +
            "         \"longitude\":108.445811\n" +
            "      }\n" +
            "   ]\n" +
            "}";

    /**
     * Returns a table from integer ids to display labels. A new HashMap is built on every call, so
     * a caller may add or remove entries without affecting what later calls return. Each call
     * therefore also pays to rebuild the seven entries. Key 16 is the p_cinema_id carried by every
     * session in getListSessionStr.
     */
    public static HashMap<Integer, String> getCinemaName() {
        HashMap<Integer, String> cinemaNames = new HashMap<>();
        // Keys are sparse: 1, 2, 4, 6, 16, 17 and 19. An id outside this set, for example 3, makes
        // get return null, so callers that display the label need their own fallback text.
        cinemaNames.put(1, "Lotte Cinema");
        cinemaNames.put(2, "Galaxy");
        cinemaNames.put(4, "BHD Star Cineplex");
        cinemaNames.put(6, "DDC Cinema");
        cinemaNames.put(16, "Cinestar Cinema");
        cinemaNames.put(17, "MegaGS Cinema");
        cinemaNames.put(19, "Beta");
        return cinemaNames;
    }

    /**
     * Returns a table from integer format codes to short format labels, again as a fresh HashMap
     * each call, so changes by one caller do not leak to the next. The sample sessions all carry
     * version_id 2, and key 2 maps to "2D" here.
     */
    public static HashMap<Integer, String> getFilmFormat() {
        HashMap<Integer, String> filmFormats = new HashMap<>();
        filmFormats.put(1, "IMAX");
        filmFormats.put(2, "2D");
        filmFormats.put(4, "4D");
        // Key 41 stands apart from 1 to 4, so a lookup for a nearby number such as 5 or 40 yields
        // null rather than a close label.
        filmFormats.put(41, "4DX");
        // Put last, but position has no effect. A HashMap keeps no insertion order, so iterating
        // over the result can list the five pairs in any order.
        filmFormats.put(3, "3D");
        return filmFormats;
    }

    /**
     * Signs and posts an add-ticket request and returns the reply body as text. It overwrites the
     * secure code on the caller's own request object before sending, so a request reused for a
     * second call is simply signed again. The result is one of three things: the body string, the
     * text "Did not work!" when the entity's content stream is null, or null when any exception
     * occurs. Those exceptions include serialization, connection, timeout and read failures.
     */
    public static String addTicket(AddTicketFilmRequest request) {
        // Builds the digest input from four request fields and the key returned by decryptKey over
        // getSecretKeyCollection, separated by "|". With action "A", version "1", partnerId "P",
        // serviceCode "S" and key K, the input is "A|1|P|S|K". A getter that returns null adds the
        // text "null", because string concatenation converts null that way, so a missing field
        // still produces a digest and no exception. The field order is part of the signature:
        // swapping two values changes the digest.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Declared before the try so the finally block can see it. It remains null if the client
        // is never constructed, and the null check in finally relies on that.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Allows 30000 milliseconds, that is 30 seconds, to establish the connection before
            // the attempt fails with an exception that the catch below turns into a null result.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // Socket timeout of 30 seconds: the longest silence allowed while waiting for data
            // once connected. A reply that keeps arriving in pieces can therefore take longer than
            // 30 seconds in total.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // A new client for this call only, built with the limits above. Its connection manager
            // is shut down in finally, so no connection outlives the method.
            httpClient = new DefaultHttpClient(httpParameters);

            // WalletUtils.serverUrl turns the relative path into the address that is posted to.
            // The request methods in this class differ only in the last path segment.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/add_ticket"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/add_ticket");

            StringEntity se;
            // A new ObjectMapper per call, with the default pretty printer, so the body is
            // indented multi-line JSON. A JSON parser ignores that whitespace, so only the size of
            // the body is affected.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            // Runs after setSecureCode, so the object being written already holds the secure code
            // computed above.
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            // Copies line through a StringBuilder. The resulting json text is the same as line.
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Replaces every occurrence of the text searchFlightInput with data across the whole
            // JSON string, in keys and values alike. A body that does not contain it passes
            // through unchanged.
            json = json.replace("searchFlightInput", "data");

            // The logged body contains the secure code and every serialized request field.
            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // Encodes the body as UTF-8, matching the charset declared in the Content-type header
            // below, so non-ASCII text in request fields is sent as the header says.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            // The Accept and Content-type headers declare JSON in both directions. The
            // Authorization value on the third line is the same literal on every call, whatever
            // the request holds.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Blocks the calling thread until a reply arrives or one of the 30-second limits
            // fires. The HTTP status is not inspected, so an error reply's body comes back the
            // same way as a successful one.
            HttpResponse response = httpClient.execute(httpPost);

            // getEntity() is null for a reply without a body. The NullPointerException that
            // follows lands in the catch, so that case yields null rather than "Did not work!".
            InputStream inputStream = response.getEntity().getContent();
            // The whole stream is read into a String inside the try. The stream belongs to a
            // connection that the finally block closes, so the read has to finish before the
            // method exits.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Catches checked and unchecked exceptions alike and logs only the message. A timeout,
            // a refused connection and a failed read all end the same way: the method returns
            // null.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Runs after the return expression above has been evaluated, so the body has already
            // been fully read when the connection manager is shut down.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Reached only when the catch above ran, so null always means an exception occurred
        // somewhere in the try.
        return null;
    }

    /**
     * Confirms an order through the same sign, serialize and post sequence as addTicket, aimed at
     * the confirm_order endpoint. Unlike the other request methods, it stores the body in a local
     * and logs it before returning. Whatever the reply carries, such as the ticket and payment
     * codes in the confirmOrder sample, therefore also ends up in the log.
     */
    public static String confirmOrder(ConfirmOrderFilmRequest request) {
        // No order-specific value enters the digest, only action, version, partnerId, serviceCode
        // and the key. Two requests that agree on those four fields get the same secure code,
        // whatever else their bodies contain.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Starts as null and is assigned only once construction below succeeds, which is what lets
        // finally skip shutdown when no client exists.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Same 30-second connect limit as every other request method in the class.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // Same 30-second read-silence limit, so a stalled confirmation ends in null after half
            // a minute without data.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // A client used for this single request and released in finally.
            httpClient = new DefaultHttpClient(httpParameters);

            // The confirm_order path is resolved through WalletUtils.serverUrl in the same way as
            // the other endpoints.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/confirm_order"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/confirm_order");

            StringEntity se;
            // Serialization has to stay after setSecureCode. If it moved above the signing step,
            // the JSON would carry whatever secure code the request held before.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // A serialization error is logged here. The null line then makes the StringBuilder
                // constructor throw, and that exception is caught by the outer catch, so no
                // request is posted.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Renames every searchFlightInput occurrence to data throughout the body text.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // The UTF-8 entity agrees with the charset in the Content-type header.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Fixed Authorization header, identical for every request this class sends.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Blocking call, limited by the two timeouts above. Non-2xx replies are not treated
            // specially.
            HttpResponse response = httpClient.execute(httpPost);

            // A reply without an entity throws here and the method returns null.
            InputStream inputStream = response.getEntity().getContent();
            String result = (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
            // Logs exactly the string about to be returned, so the log matches what the caller
            // receives, including the "Did not work!" text.
            Logger.log(TAG, Logger.LogCategory.UI, "====RESULT: " + result);
            return result;
        } catch (Exception e) {
            // Any failure in the try, from serialization to reading, is reduced to a logged
            // message and a null result.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpClient != null) {
                // Shuts down the connection manager of this call's private client. The result
                // string was built before this line runs.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Only reached after an exception.
        return null;
    }

    /**
     * Creates an order by signing and posting the request in the same way as addTicket, aimed at
     * create_order, and returns the body without logging it.
     */
    public static String createOrder(CreateOrderFilmRequest request) {
        // The digest input has the same shape as in addTicket, confirmOrder and getLocation. Those
        // four calls differ in endpoint and serialized body, not in how the secure code is formed.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Stays null if construction below never completes, so the finally block checks it before
        // shutting down.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30000 ms connect limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30000 ms limit on waiting between incoming data.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // Per-call client with the limits above, never shared with other calls.
            httpClient = new DefaultHttpClient(httpParameters);

            // create_order path, resolved by WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/create_order"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/create_order");

            StringEntity se;
            // Pretty-printed Jackson output of the request, written after the secure code was set
            // on it.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // Failure branch: logs the message and leaves line null, which makes the
                // StringBuilder step throw, so the outer catch produces null.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Every searchFlightInput substring in the serialized text becomes data.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 body matching the declared charset.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Constant Authorization header.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Sends the request and waits. The response status is not checked before the body is
            // read.
            HttpResponse response = httpClient.execute(httpPost);

            // A missing entity throws here, which the outer catch turns into null.
            InputStream inputStream = response.getEntity().getContent();
            // Read with readStreamUtf8 before finally releases the connection.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Logs the exception message only. The method then falls through to return null.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Releases the client whether the call returned a body or failed.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Null signals that an exception was caught above.
        return null;
    }

    /**
     * Fetches the film list. Its digest includes statusId as well, and its reply is read with
     * readTextFromStream rather than the readStreamUtf8 helper used by the other request methods.
     */
    public static String getListFilm(GetListFilmRequest request) {
        // Adds statusId between serviceCode and the key. With statusId 1, the value every film in
        // the sample carries, the input becomes action|version|partnerId|serviceCode|1|key. If
        // getStatusId returns null, the text "null" is hashed in its place.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getStatusId() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Null until construction succeeds, which the null check in finally relies on.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30-second connection limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30-second socket read limit.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // Single-use client, shut down in finally.
            httpClient = new DefaultHttpClient(httpParameters);

            // get_list_film path through WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/get_list_film"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/get_list_film");

            StringEntity se;
            // Serializes with the default pretty printer after signing, so the statusId used in
            // the digest is also in the body, provided the request exposes it.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // Leaves line null on failure. The StringBuilder constructor then throws, so the
                // call returns null without posting.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Rewrites searchFlightInput to data anywhere in the body.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 entity consistent with the Content-type header.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Same fixed Authorization value as every other request here.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Blocks until the reply or a timeout. Error statuses are returned like any other
            // body.
            HttpResponse response = httpClient.execute(httpPost);

            // A response without an entity throws here, so the method returns null.
            InputStream inputStream = response.getEntity().getContent();
            // Unlike the other request methods, it reads with readTextFromStream instead of
            // readStreamUtf8. Any difference in how the two decode bytes comes from those helpers,
            // so compare them before switching one for the other.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readTextFromStream(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Reduces any exception to a logged message and a null return.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Shuts the client down after the reply string has been produced or an exception
            // caught.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returned only after the catch has run.
        return null;
    }

    /**
     * Fetches sessions for a film in a location. Its digest appends filmId and then locationId,
     * and swapping them produces a different secure code.
     */
    public static String getListSession(GetListSessionCombineRequest request) {
        // filmId 1653 and locationId 1, the values in every sample session, give
        // action|version|partnerId|serviceCode|1653|1|key. A null from either getter hashes as the
        // text "null".
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getFilmId() + "|" +
                request.getLocationId() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Null until the client is built below, which lets the finally block skip shutdown
        // otherwise.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30-second connect limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30-second read limit. A reply as long as the session sample still has to keep
            // arriving without a 30-second gap.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // One client per call, released in finally.
            httpClient = new DefaultHttpClient(httpParameters);

            // get_list_session path through WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/get_list_session"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/get_list_session");

            StringEntity se;
            // Writes the signed request as pretty-printed JSON.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // A serialization failure leaves line null. The next statement throws and the
                // method returns null.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Replaces the searchFlightInput text with data throughout.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 entity as declared in the header.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Fixed Authorization header.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Sends and waits. The status code is not examined.
            HttpResponse response = httpClient.execute(httpPost);

            // Throws when the reply has no entity, and the method then returns null.
            InputStream inputStream = response.getEntity().getContent();
            // Read fully with readStreamUtf8 while the connection is still open.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Logs the message of any exception from the try.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Runs on both success and failure, after the return value is already built.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Failure result.
        return null;
    }

    /**
     * Fetches the ticket types for one session, with the session id included in the signature.
     */
    public static String getListTicketType(GetListTicketTypeRequest request) {
        // Appends sessionId before the key. With sessionId 367693813, the first sample session,
        // the input is action|version|partnerId|serviceCode|367693813|key. getSeatData builds its
        // input in exactly the same shape.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getSessionId() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Null until construction succeeds, guarded in finally.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30-second connect limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30-second read limit.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // Per-call client.
            httpClient = new DefaultHttpClient(httpParameters);

            // get_list_ticket_type path through WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/get_list_ticket_type"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/get_list_ticket_type");

            StringEntity se;
            // Pretty-printed serialization of the signed request.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // The failure branch leaves line null, so the request is never sent and the method
                // returns null.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Changes every searchFlightInput substring to data.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 body consistent with the Content-type charset.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Same literal Authorization header as the other request methods.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Blocking send. An error status is not distinguished from success.
            HttpResponse response = httpClient.execute(httpPost);

            // A reply without a body throws here, and the method returns null.
            InputStream inputStream = response.getEntity().getContent();
            // The body is read to a String before finally closes the connection.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Any exception ends here with only its message logged.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Frees the client's connections whether or not the call succeeded.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returned only after an exception.
        return null;
    }

    /**
     * Fetches the location list. It signs only the four common fields and posts to get_location.
     * The getLocation sample shows a reply with a top-level locations array, unlike the wrapped
     * replies of the other samples, so a parser written for the other replies would not find its
     * data where expected.
     */
    public static String getLocation(GetLocationRequest request) {
        // The same four-field digest input as addTicket: action, version, partnerId, serviceCode,
        // then the key.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Null until built, so finally checks it before shutdown.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30-second connect limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30-second read limit.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // Client used for this call only.
            httpClient = new DefaultHttpClient(httpParameters);

            // get_location path through WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/get_location"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/get_location");

            StringEntity se;
            // Pretty-printed JSON of the signed request.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // On failure line stays null. The following statement throws, so the call returns
                // null without posting.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // searchFlightInput becomes data wherever it occurs.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 entity matching the header.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Fixed Authorization value.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Blocks until the reply or a timeout. The status is ignored.
            HttpResponse response = httpClient.execute(httpPost);

            // No entity means an exception here and a null result.
            InputStream inputStream = response.getEntity().getContent();
            // Reads the body with readStreamUtf8 before the client shuts down.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // Logs the message of any failure in the try.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Shuts down the connection manager after success or failure.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Null result after an exception.
        return null;
    }

    /**
     * Fetches seat data for one session. Its signing, serialization, headers and error handling
     * are the same as getListTicketType's, and only the get_seat_data endpoint differs. Two
     * requests with the same action, version, partner, service and session values therefore get
     * the same secure code in both methods.
     */
    public static String getSeatData(GetSeatDataRequest request) {
        // Joins the four common fields, then sessionId, then the key. For session 367723126 the
        // input is action|version|partnerId|serviceCode|367723126|key.
        String requestString = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getSessionId() + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // the secure code is a hash over the joined fields and the secret key
        request.setSecureCode(WalletUtils.sha256Hex(requestString));

        // Null until construction, checked in finally.
        HttpClient httpClient = null;
        try {
            //create http protocol
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30-second connect limit.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // 30-second read limit.
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            // Per-call client, released in finally.
            httpClient = new DefaultHttpClient(httpParameters);

            // get_seat_data path through WalletUtils.serverUrl.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/film_ticket_service/v1.0.6/get_seat_data"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/film_ticket_service/v1.0.6/get_seat_data");

            StringEntity se;
            // Serializes the request after signing, pretty-printed.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String line;
            try {
                line = writer.writeValueAsString(request);
            } catch (IOException e) {
                // A serialization error leaves line null. The next line then throws and the method
                // returns null.
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
                line = null;
            }
            StringBuilder js = new StringBuilder(line);
            String json = js.toString();
            // Every searchFlightInput substring in the body becomes data.
            json = json.replace("searchFlightInput", "data");

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);

            // UTF-8 body, in line with the Content-type header.
            se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Same fixed Authorization header as the other methods.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Sends and blocks. Any HTTP status returns its body as the result.
            HttpResponse response = httpClient.execute(httpPost);

            // A missing entity throws, and the method then returns null.
            InputStream inputStream = response.getEntity().getContent();
            // Read completely with readStreamUtf8 while the connection is open.
            return (inputStream != null) ?
                    app.common.log.WalletUtils.readStreamUtf8(inputStream) :
                    "Did not work!";
        } catch (Exception e) {
            // All exceptions are reduced to a logged message.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Releases the client once the result is built or the exception handled.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Reached only when an exception was caught.
        return null;
    }
}
