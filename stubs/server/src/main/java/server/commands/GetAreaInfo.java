// Part of the stand-in for the app's server: GetAreaInfo, the provinces, cities and counties of the
// data file the server ships with (areas.txt).
package server.commands;

import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import server.Call;
import server.Command;

public class GetAreaInfo extends Command {

    private final AreaDataProto.AreaInfo areas;

    public GetAreaInfo() throws IOException {
        AreaDataProto.AreaInfo.Builder areas = AreaDataProto.AreaInfo.newBuilder();
        AreaDataProto.ProvinceInfo.Builder province = null;
        AreaDataProto.CityInfo.Builder city = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GetAreaInfo.class.getResourceAsStream("/areas.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                int id = Integer.parseInt(fields[1]);
                switch (fields[0]) {
                    case "P":
                        province = areas.addProvinceListBuilder().setProvinceId(id).setProvinceName(fields[2]);
                        break;
                    case "C":
                        city = province.addCityListBuilder().setCityId(id).setCityName(fields[2])
                                .setIsHotCity(Integer.parseInt(fields[3]));
                        break;
                    default:
                        city.addCountyListBuilder().setCountyId(id).setCountyName(fields[2]);
                        break;
                }
            }
        }
        this.areas = areas.build();
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) {
        return ok(InterfaceProto.GetAreaInfoRsp.newBuilder().setAreaInfo(areas).build());
    }
}
