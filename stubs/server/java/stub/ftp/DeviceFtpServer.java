// Part of the device stand-ins (stub.point.PointDevice, stub.lan.LanDevice): a device's FTP server (Apache
// FtpServer), port 2425 of the device's address. User admin with password "admin" (FtpClientManager, the upgrade
// screens) or "PASSWORD_PLACEHOLDER" (SelteMexFtpManager); home = the device's FTP root with write permission,
// holding the folders the device names. LIST answers with Unix lines ("-rw-r--r-- 1 admin admin 1234 Jan 01 10:00
// a.mp4"), or, for the LAN devices ({@link #tabListing}), with the tab-separated lines the app's LAN screens read:
// "-rw-r--r--<TAB>1234B<TAB>a.mp4" (kind and permissions, the size in bytes followed by "B", the name).
package stub.ftp;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.DataConnection;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** FTP side of a device: tells the device's {@link Events} when a file is stored, deleted or renamed. */
public class DeviceFtpServer {
    public static final String USER = "admin";

    /** What the device hears from its FTP server; paths are virtual (e.g. "/pointFile/a.mp4"). */
    public interface Events {
        default void uploadStarted(String session, String path) {
        }

        default void uploadEnded(String session, String path) {
        }

        default void deleteStarted(String path) {
        }

        /** After a delete or a rename. */
        default void filesChanged() {
        }

        /** The session ended (an upload cut off half-way is no longer in progress). */
        default void disconnected(String session) {
        }
    }

    /** Passwords accepted for {@link #USER}. */
    public final Set<String> passwords = new CopyOnWriteArraySet<>(Arrays.asList("admin", "PASSWORD_PLACEHOLDER"));

    /** LIST answers with tab-separated lines (the LAN devices) instead of Unix lines; set before start. */
    public volatile boolean tabListing = false;

    public final File root;
    private final String[] dirs;
    private final Events events;
    private FtpServer server;
    private Listener listener;

    /** @param dirs the folders made under {@code root} when the server starts */
    public DeviceFtpServer(File root, String[] dirs, Events events) {
        this.root = root;
        this.dirs = dirs;
        this.events = events;
    }

    public void start(String host, int port) throws IOException {
        for (String dir : dirs) {
            File f = new File(root, dir);
            if (!f.isDirectory() && !f.mkdirs()) {
                throw new IOException("cannot create " + f);
            }
        }
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress(host);
        listenerFactory.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress(host);
        data.setPassiveExternalAddress(host);
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        listener = listenerFactory.createListener();
        serverFactory.addListener("default", listener);
        serverFactory.setUserManager(new DeviceUserManager());
        Map<String, Ftplet> ftplets = new LinkedHashMap<>();
        ftplets.put("device", new FileWatcher());
        serverFactory.setFtplets(ftplets);
        if (tabListing) {
            CommandFactoryFactory commands = new CommandFactoryFactory();
            commands.addCommand("LIST", new TabList());
            serverFactory.setCommandFactory(commands.createCommandFactory());
        }
        server = serverFactory.createServer();
        try {
            server.start();
        } catch (FtpException e) {
            throw new IOException("FTP server on " + host + ":" + port + " did not start", e);
        }
    }

    /** The port the server listens on (the real one when started with port 0). */
    public int port() {
        return listener == null ? -1 : listener.getPort();
    }

    public void stop() {
        if (server != null && !server.isStopped()) {
            server.stop();
        }
        server = null;
    }

    /** The single device user, whose home is the FTP root. */
    private User deviceUser() {
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setEnabled(true);
        user.setMaxIdleTime(0);
        user.setAuthorities(Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(20, 20),
                new TransferRatePermission(0, 0)));
        return user;
    }

    class DeviceUserManager implements UserManager {
        @Override
        public User getUserByName(String name) {
            return USER.equals(name) ? deviceUser() : null;
        }

        @Override
        public String[] getAllUserNames() {
            return new String[]{USER};
        }

        @Override
        public void delete(String name) throws FtpException {
            throw new FtpException("the device user cannot be deleted");
        }

        @Override
        public void save(User user) throws FtpException {
            throw new FtpException("the device has one fixed user");
        }

        @Override
        public boolean doesExist(String name) {
            return USER.equals(name);
        }

        @Override
        public User authenticate(Authentication authentication) throws AuthenticationFailedException {
            if (authentication instanceof UsernamePasswordAuthentication) {
                UsernamePasswordAuthentication upa = (UsernamePasswordAuthentication) authentication;
                if (USER.equals(upa.getUsername()) && upa.getPassword() != null
                        && passwords.contains(upa.getPassword())) {
                    return deviceUser();
                }
            }
            throw new AuthenticationFailedException("Authentication failed");
        }

        @Override
        public String getAdminName() {
            return USER;
        }

        @Override
        public boolean isAdmin(String name) {
            return USER.equals(name);
        }
    }

    /** LIST in the LAN devices' form: one "kind+permissions TAB size+"B" TAB name" line per entry. */
    static class TabList extends AbstractCommand {
        @Override
        public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) throws FtpException {
            session.resetState();
            String argument = request.getArgument() == null ? "" : request.getArgument().trim();
            while (argument.startsWith("-")) { // options such as "-a" are accepted and ignored
                int space = argument.indexOf(' ');
                argument = space < 0 ? "" : argument.substring(space + 1).trim();
            }
            FtpFile target = session.getFileSystemView().getFile(argument);
            if (!target.doesExist()) {
                session.write(new DefaultFtpReply(450, "No such file or directory."));
                return;
            }
            StringBuilder listing = new StringBuilder();
            for (FtpFile file : target.isDirectory() ? target.listFiles() : java.util.Collections.singletonList(target)) {
                listing.append(file.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--").append('\t')
                        .append(file.isDirectory() ? 0 : file.getSize()).append("B\t")
                        .append(file.getName()).append("\r\n");
            }
            session.write(new DefaultFtpReply(150, "File status okay; about to open data connection."));
            try {
                DataConnection data = session.getDataConnection().openConnection();
                data.transferToClient(session.getFtpletSession(), listing.toString());
                session.write(new DefaultFtpReply(226, "Closing data connection."));
            } catch (Exception e) {
                session.write(new DefaultFtpReply(426, "Data connection error."));
            } finally {
                session.getDataConnection().closeDataConnection();
            }
        }
    }

    class FileWatcher extends DefaultFtplet {
        /** The virtual path the request names, or its argument as sent when it cannot be resolved. */
        private String virtualPath(FtpSession session, FtpRequest request) {
            try {
                return session.getFileSystemView().getFile(request.getArgument()).getAbsolutePath();
            } catch (FtpException | RuntimeException e) {
                return request.getArgument();
            }
        }

        @Override
        public FtpletResult onUploadStart(FtpSession session, FtpRequest request) {
            events.uploadStarted(session.getSessionId().toString(), virtualPath(session, request));
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) {
            events.uploadEnded(session.getSessionId().toString(), virtualPath(session, request));
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onDeleteStart(FtpSession session, FtpRequest request) {
            events.deleteStarted(virtualPath(session, request));
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onDeleteEnd(FtpSession session, FtpRequest request) {
            events.filesChanged();
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onRenameEnd(FtpSession session, FtpRequest request) {
            events.filesChanged();
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onDisconnect(FtpSession session) {
            events.disconnected(session.getSessionId().toString());
            return FtpletResult.DEFAULT;
        }
    }
}
