/*
 * Reads a residue setup from a BitBuffer in the Vorbis layout, then decodes codebook vectors into
 * a float array. The setup gives a sample range, a partition size, a class count, a codebook for
 * the classifications, and a table that maps each class and each of 8 passes to a codebook or -1.
 * Both decode methods zero the first n outputs and then, unless flush is set, make 8 passes over
 * the partitions. Pass 0 also reads the class of each partition, and every pass adds vectors from
 * the codebook mapped to that class and pass. Mode 0 spreads each vector's components across the
 * partition with a stride, and any other mode writes them one after another.
 */
package unnamed;

public class SpectralDecoder {

   int codebookIndex;
   int startOffset;
   int endOffset;
   int mode;
   int classCount;
   int partitionSize;
   int[] cascadeTable;


   /**
    * Closes the holder only when it is non-null, passing immediate through.
    */
   public static void closeQuietly(TlsStreamHolder holder, boolean immediate) {
      if(holder != null) {
         holder.close(immediate);
      }

   }

   void decodeFloats(float[] out, int n, boolean flush, BitBuffer buf, Codebook[] codebooks) {
      for(int i = 0; i < n; ++i) {
         out[i] = 0.0F;
      }

      // With flush set, the output stays all zero and no bits are read.
      if(!flush) {
         int cbDimensions = codebooks[this.codebookIndex].dimensions;
         // Integer division drops a trailing partial partition; e.g. a range of 0..100 with
         // partition size 32 gives 3 partitions, and slots 96..99 are left at zero.
         int totalClassifications = (this.endOffset - this.startOffset) / this.partitionSize;
         int[] partitionClasses = new int[totalClassifications];

         for(int pass = 0; pass < 8; ++pass) {
            int trackerPos = 0;

            while(trackerPos < totalClassifications) {
               int nibble;
               int j;
               if(pass == 0) {
                  // One classification entry packs cbDimensions class numbers in base classCount,
                  // most significant first; e.g. with classCount 4 and 2 dimensions, entry 9 gives
                  // class 2 to this partition and class 1 to the next. Only pass 0 reads them, and
                  // later passes reuse the array.
                  nibble = Codebook.readEntry(codebooks[this.codebookIndex], buf);

                  for(j = cbDimensions - 1; j >= 0; --j) {
                     // Classes packed past the last partition are dropped, but they are still
                     // divided out, so the digits stay aligned.
                     if(trackerPos + j < totalClassifications) {
                        partitionClasses[trackerPos + j] = nibble % this.classCount;
                     }

                     nibble /= this.classCount;
                  }
               }

               for(int dim = 0; dim < cbDimensions; ++dim) {
                  j = partitionClasses[trackerPos];
                  // Index class * 8 + pass; -1 means that class reads nothing in this pass, yet
                  // the partition is still counted.
                  int nextCb = this.cascadeTable[j * 8 + pass];
                  if(nextCb >= 0) {
                     int voffset = this.startOffset + this.partitionSize * trackerPos;
                     Codebook cb = codebooks[nextCb];
                     if(this.mode == 0) {
                        // Component l of vector k goes to slot k + l * stride; e.g. partition size
                        // 8 with 2-dimensional vectors gives stride 4, so vector 0 fills slots 0
                        // and 4, and vector 1 fills slots 1 and 5.
                        int stride = this.partitionSize / cb.dimensions;

                        for(int k = 0; k < stride; ++k) {
                           float[] vec = cb.decodeVector(buf);

                           for(int l = 0; l < cb.dimensions; ++l) {
                              out[voffset + k + l * stride] += vec[l];
                           }
                        }
                     } else {
                        // nibble is reused as the write position, so components fill consecutive
                        // slots; e.g. partition size 8 with 2-dimensional vectors reads 4 vectors.
                        for(nibble = 0; nibble < this.partitionSize; ) {
                           float[] values = cb.decodeVector(buf);

                           for(int m = 0; m < cb.dimensions; ++nibble) {
                              out[voffset + nibble] += values[m];
                              ++m;
                           }
                        }
                     }
                  }

                  // The break stops the dimension loop from going past the last partition when the
                  // count is not a multiple of cbDimensions.
                  ++trackerPos;
                  if(trackerPos >= totalClassifications) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Same decoding as decodeFloats.
    */
   void decodeResidue(float[] out, int n, boolean flush, BitBuffer buf, Codebook[] codebooks) {
      for(int i = 0; i < n; ++i) {
         out[i] = 0.0F;
      }

      if(!flush) {
         int cbDimensions = codebooks[this.codebookIndex].dimensions;
         int totalClassifications = (this.endOffset - this.startOffset) / this.partitionSize;
         int[] partitionClasses = new int[totalClassifications];

         for(int pass = 0; pass < 8; ++pass) {
            int trackerPos = 0;

            while(trackerPos < totalClassifications) {
               int nibble;
               int j;
               if(pass == 0) {
                  nibble = Codebook.readEntry(codebooks[this.codebookIndex], buf);

                  for(j = cbDimensions - 1; j >= 0; --j) {
                     if(trackerPos + j < totalClassifications) {
                        partitionClasses[trackerPos + j] = nibble % this.classCount;
                     }

                     nibble /= this.classCount;
                  }
               }

               for(int dim = 0; dim < cbDimensions; ++dim) {
                  j = partitionClasses[trackerPos];
                  int nextCb = this.cascadeTable[j * 8 + pass];
                  if(nextCb >= 0) {
                     int voffset = this.startOffset + this.partitionSize * trackerPos;
                     Codebook cb = codebooks[nextCb];
                     if(this.mode == 0) {
                        int stride = this.partitionSize / cb.dimensions;

                        for(int k = 0; k < stride; ++k) {
                           float[] vec = cb.decodeVector(buf);

                           for(int l = 0; l < cb.dimensions; ++l) {
                              out[voffset + k + l * stride] += vec[l];
                           }
                        }
                     } else {
                        for(nibble = 0; nibble < this.partitionSize; ) {
                           float[] values = cb.decodeVector(buf);

                           for(int m = 0; m < cb.dimensions; ++nibble) {
                              out[voffset + nibble] += values[m];
                              ++m;
                           }
                        }
                     }
                  }

                  ++trackerPos;
                  if(trackerPos >= totalClassifications) {
                     break;
                  }
               }
            }
         }

      }
   }

   SpectralDecoder(BitBuffer bb) {
      this.mode = bb.readBits(16, -1542664273);
      this.startOffset = bb.readBits(24, -1542664273);
      this.endOffset = bb.readBits(24, -1542664273);
      // Both fields are stored plus one, so a zero field means 1: partition size runs from 1 to
      // 2^24 and the class count from 1 to 64.
      this.partitionSize = bb.readBits(24, -1542664273) + 1;
      this.classCount = bb.readBits(6, -1542664273) + 1;
      this.codebookIndex = bb.readBits(8, -1542664273);
      int[] cl = new int[this.classCount];

      for(int i = 0; i < this.classCount; ++i) {
         int high = 0;
         // Each class gets an 8-bit mask of the passes that carry a codebook: 3 low bits always,
         // plus 5 high bits when the flag is set; e.g. low 5 with no flag marks passes 0 and 2.
         int low = bb.readBits(3, -1542664273);
         int hasHigh = bb.readFlag(-1180106543);
         if(hasHigh != 0) {
            high = bb.readBits(5, -1542664273);
         }

         cl[i] = high << 3 | low;
      }

      this.cascadeTable = new int[this.classCount * 8];

      for(int j = 0; j < this.classCount * 8; ++j) {
         // Bit j & 7 of class j >> 3's mask decides whether a codebook number follows, so the
         // numbers are read in class-then-pass order and the unset slots hold -1.
         this.cascadeTable[j] = (cl[j >> 3] & 1 << (j & 7)) != 0 ? bb.readBits(8, -1542664273) : -1;
      }

   }
}
