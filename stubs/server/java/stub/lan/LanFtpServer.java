// Part of the LAN fan-wall device stand-in (LanDevice): the device's FTP server (Apache FtpServer) on port 2425
// of the device's own address. User admin with password "PASSWORD_PLACEHOLDER" (SelteMexFtpManager) or
// "admin" (the upgrade screens); home = the device's FTP root with write permission, holding the folders
// videowall (wall tiles), lan_cluster (LAN-cluster media) and upgradeFile (firmware).
package stub.lan;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.User;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** FTP side of {@link LanDevice}: tells the device when a file was stored, deleted or renamed. */
public class LanFtpServer {
    public static final String USER = "admin";
    public static final String DIR_WALL = "videowall";
    public static final String DIR_LAN_CLUSTER = "lan_cluster";
    public static final String DIR_UPGRADE = "upgradeFile";

    /** Passwords accepted for {@link #USER}. */
    public final Set<String> passwords = new CopyOnWriteArraySet<>(Arrays.asList("admin", "PASSWORD_PLACEHOLDER"));
    /** Virtual paths of the files stored, in order (e.g. "/videowall/clip1x2_1_1.mp4"). */
    public final List<String> stored = new CopyOnWriteArrayList<>();
    /** Virtual paths of the files deleted, in order. */
    public final List<String> deleted = new CopyOnWriteArrayList<>();

    public final LanDevice device;
    public final File root;
    private FtpServer server;
    private Listener listener;

    public LanFtpServer(LanDevice device, File root) {
        this.device = device;
        this.root = root;
    }

    public void start(String host, int port) throws IOException {
        for (String dir : new String[]{DIR_WALL, DIR_LAN_CLUSTER, DIR_UPGRADE}) {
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
        server = serverFactory.createServer();
        try {
            server.start();
        } catch (FtpException e) {
            throw new IOException("FTP server on " + host + ":" + port + " did not start", e);
        }
    }

    public int port() {
        return listener == null ? -1 : listener.getPort();
    }

    public void stop() {
        if (server != null && !server.isStopped()) {
            server.stop();
        }
        server = null;
    }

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

    class FileWatcher extends DefaultFtplet {
        private String virtualPath(FtpSession session, FtpRequest request) {
            try {
                return session.getFileSystemView().getFile(request.getArgument()).getAbsolutePath();
            } catch (FtpException | RuntimeException e) {
                return request.getArgument();
            }
        }

        @Override
        public FtpletResult onDeleteStart(FtpSession session, FtpRequest request) {
            deleted.add(virtualPath(session, request));
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) {
            stored.add(virtualPath(session, request));
            device.onFilesChanged();
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onDeleteEnd(FtpSession session, FtpRequest request) {
            device.onFilesChanged();
            return FtpletResult.DEFAULT;
        }

        @Override
        public FtpletResult onRenameEnd(FtpSession session, FtpRequest request) {
            device.onFilesChanged();
            return FtpletResult.DEFAULT;
        }
    }
}
