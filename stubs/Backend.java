// 本应用服务器的替身：对 /名字 的请求回复 DIR/名字.json，没有时 404，并打印请求的路径和表单。运行：java stubs/Backend.java DIR PORT
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;

public class Backend
{
    public static void main(String[] args) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange ->
        {
            String path = exchange.getRequestURI().getPath();
            System.out.println(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            Path file = Paths.get(args[0], path + ".json");
            byte[] reply = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(reply.length > 0 ? 200 : 404, reply.length > 0 ? reply.length : -1);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }
}
